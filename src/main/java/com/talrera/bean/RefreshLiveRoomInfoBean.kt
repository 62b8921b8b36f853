/*
 * An empty class; IMClient posts a fresh instance of it for each refreshRoom stanza.
 */
package com.talrera.bean

class RefreshLiveRoomInfoBean
