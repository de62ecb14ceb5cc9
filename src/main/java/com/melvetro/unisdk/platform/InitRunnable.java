package com.melvetro.unisdk.platform;

final class InitRunnable implements Runnable {
    /**
	 * 所属的平台管理器
	 */
    final PlatformManager manager;
    
    InitRunnable(PlatformManager platformmanager) {
    	manager = platformmanager;
    }

	@Override
	public void run() {
		
    	// Uses the login SDK and activity stored by initPlatform; none is loaded after a failed init.
    	if (manager.loginSdk != null) {
    		manager.loginSdk.init(manager.activity);
    	}
	}

}
