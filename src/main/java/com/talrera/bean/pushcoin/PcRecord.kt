/*
 * An empty class; its instances carry no data and no behaviour.
 */
package com.talrera.bean.pushcoin

class PcRecord
