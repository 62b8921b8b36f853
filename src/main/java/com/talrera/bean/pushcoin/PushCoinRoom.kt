/*
 * Declares only an empty class body, so it has nothing to set.
 */
package com.talrera.bean.pushcoin

class PushCoinRoom
