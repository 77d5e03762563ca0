package com.torvenix.basics.bean;

import java.io.Serializable;

/**
 * 解析Json数据的基础实体类
 */
public abstract class BaseJson implements Serializable{
}
