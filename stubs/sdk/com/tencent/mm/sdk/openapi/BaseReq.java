/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.BaseReq), which no registry
 * serves: a request to WeChat.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
