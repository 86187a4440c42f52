package com.fenvitix.api.auth;

import com.fenvitix.api.INTLResult;

/**
 * @brief 封装auth观察者接口。使用方通过实现这些结构体，实现观察者接口
 */
public interface INTLAuthObserver {
	// 登录，注册，绑定，自动登录等使用同一个结果传递回数据
	void onAuthResultNotify(INTLAuthResult authResult);

	// 验证账号等使用后续接口
	void onAccountResultNotify(INTLAccountResult authResult);

	// 常见的回调
	void onBaseResultNotify(INTLResult baseResult);
}
