/*
 * Lists the calls the page makes on the bridge; most take gameData as a JSON string, while
 * getChannelId and getDeviceId return their value to the page directly.
 */
package com.melvetro.unisdk.mirco;

/**
 * What the game page may call on the bridge.
 */
public interface JavaScriptInterface {

	void init();

	void login();

	void pay(String orderInfo, String gameData);

	void showFloat();

	void hideFloat();

	void logout(String gameData);

	void exit(String gameData);

	void enterGame(String gameData);

	void createRole(String gameData);

	void levelUp(String gameData);

	void exitGame(String gameData);

	String getChannelId();

	void showToast(String msg);

	void clearCache();

	String getDeviceId();

	void onResUpdate(String gameData);

	void onRegisterFinish(String gameData);
}
