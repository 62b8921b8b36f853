/*
 * Declares CardInfo, a class with no fields or methods.
 */
package com.talrera.module.coin.buycoin

class CardInfo
