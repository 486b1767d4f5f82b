/*
 * Typed reply: BaseResult's fields plus a dataList payload of type T.
 */
package com.dorrivik.englishlearn.http;

public class ApiResult<T> extends BaseResult {

    private T dataList;

    public T getDataList() {
        return dataList;
    }

    public void setDataList(T dataList) {
        this.dataList = dataList;
    }
}
