/*
 * Stand-in for the NetEase mobsec (YiDun) SDK, which no package registry serves: only the members
 * that NeteasyYiDunFunction calls.
 */
package com.netease.mobsec;

public interface InitCallback {

    void onResult(int code, String message);
}
