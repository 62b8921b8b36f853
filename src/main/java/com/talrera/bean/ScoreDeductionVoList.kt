/*
 * One deduction tier: start and end price, a score count and a deduction amount, with prices typed
 * as Number.
 */
package com.talrera.bean

class ScoreDeductionVoList {
    var startPrice: Number = 0
    var endPrice: Number = 0
    var scoreNum: Int = 0
    var deductionPrice: Number = 0
}
