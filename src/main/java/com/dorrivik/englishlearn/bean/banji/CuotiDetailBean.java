package com.dorrivik.englishlearn.bean.banji;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;

public class CuotiDetailBean extends BaseResult implements Serializable {
}
