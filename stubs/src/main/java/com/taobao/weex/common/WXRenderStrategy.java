// Stand-in for Weex's render strategy (com.taobao.weex.common.WXRenderStrategy): how a page is
// rendered; the stand-in renders every page the same way, after the current message.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
