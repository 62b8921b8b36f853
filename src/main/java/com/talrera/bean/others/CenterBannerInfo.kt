/*
 * Wraps the list of banner entries, each a file id and URL.
 */
package com.talrera.bean.others

data class CenterBannerInfo(var list: List<CenterBannerInnerInfo>)
