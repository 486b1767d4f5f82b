// Stand-in for BeeCloud SDK (BCResult): marker for what BCCallback.done receives.
package cn.beecloud.async;

public interface BCResult {
}
