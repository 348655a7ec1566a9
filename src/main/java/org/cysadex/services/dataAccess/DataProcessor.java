package org.cysadex.services.dataAccess;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Responsible for processing strings obtained from user, processing them as they are defined.
 * 主要用来:
 * 1: 从表单拿到字符串数据
 * 2: 按照定义处理这些数据
 */
public abstract interface DataProcessor extends Serializable{
	public abstract String process(HashMap datas);
}
