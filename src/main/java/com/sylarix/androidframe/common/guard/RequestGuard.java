package com.sylarix.androidframe.common.guard;

import com.sylarix.androidframe.common.click.ClickFilter;

/**
 * 过滤过于频繁的请求，同 ClickFilter
 */
public class RequestGuard extends ClickFilter {
}
