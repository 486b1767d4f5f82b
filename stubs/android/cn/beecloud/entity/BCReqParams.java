// Stand-in for BeeCloud SDK (BCReqParams): only the payment channel enum.
package cn.beecloud.entity;

public class BCReqParams {

    public enum BCChannelTypes {
        WX_APP, ALI_APP
    }
}
