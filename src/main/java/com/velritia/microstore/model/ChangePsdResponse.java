package com.velritia.microstore.model;

/**
 * 
 * <p>Description: 修改密码</p>
 */

public class ChangePsdResponse extends BaseResponse{
    
}
