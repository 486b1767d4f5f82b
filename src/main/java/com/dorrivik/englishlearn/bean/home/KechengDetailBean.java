package com.dorrivik.englishlearn.bean.home;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;

public class KechengDetailBean extends BaseResult implements Serializable {
}
