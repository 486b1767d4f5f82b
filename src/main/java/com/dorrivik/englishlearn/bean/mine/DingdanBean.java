/*
 * Adds no fields or methods and only gives BaseResult a Serializable subtype.
 */
package com.dorrivik.englishlearn.bean.mine;

import com.dorrivik.englishlearn.http.BaseResult;

import java.io.Serializable;

public class DingdanBean extends BaseResult implements Serializable {
}
