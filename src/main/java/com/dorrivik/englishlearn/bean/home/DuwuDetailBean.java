package com.dorrivik.englishlearn.bean.home;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;

public class DuwuDetailBean extends BaseResult implements Serializable {
}
