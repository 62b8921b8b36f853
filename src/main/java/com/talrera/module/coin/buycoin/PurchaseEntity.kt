package com.talrera.module.coin.buycoin

class PurchaseEntity
