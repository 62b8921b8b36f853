/*
 * Declares a class with no members; its only constructor takes no arguments.
 */
package com.talrera.module.rankings

class HistoryRankingsTwoBean
