package com.ralsadex.install.Interface;

/**
 * @brief 回调消息封包
 *
 */
public interface ICallBack 
{
	/**
	 * @param nMessage 消息枚举
	 * @param nError	错误码
	 * @param nStutas 当前状态
	 */
	void OnNotify(int nMessage,int nError,int nStutas);
	/**
	 * @param nMessage 消息枚举
	 * @param obj 消息参数封装
	 */
	void OnNotify(int nMessage,Object obj);
}
