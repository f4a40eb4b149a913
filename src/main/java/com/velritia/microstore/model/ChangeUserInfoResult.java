package com.velritia.microstore.model;

/**
 * 
 * <p>Description: 修改用户信息</p>
 */
public class ChangeUserInfoResult {

}
