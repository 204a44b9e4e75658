package com.ralsadex.install.Interface;

import java.util.HashMap;

/**
 * @brief 安装配置抽象
 *
 */
public interface IConfig
{
	//Save value or Get value by hash map
	public void SetHashMap(HashMap<String,String> hmap);
	//Get Value by config name
	/**
	 * @param szName
	 * 		配置项名称
	 * @return
	 * 		对应的配置参数
	 */
	public String GetValueByName(String szName);
	/**
	 * @param nKey
	 * 		该配置项的枚举
	 * @return String
	 * 		输出对应枚举的配置参数
	 *
	 */
	public String GetValueByID(int nKey);
	//初始化其特定的参数
	public boolean InitEvn(Object obj);
}
