/*
 * Pairs a banner file id with a URL, both non-null mutable strings.
 */
package com.talrera.bean.others

data class CenterBannerInnerInfo(var fileid: String, var url: String)
