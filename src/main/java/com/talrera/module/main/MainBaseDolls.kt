/*
 * Declares a class with no members and only a default no-argument constructor.
 */
package com.talrera.module.main

class MainBaseDolls
