// Stand-in for the Umeng game analytics agent: records nothing here.
package com.umeng.analytics.game;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent extends MobclickAgent {
}
