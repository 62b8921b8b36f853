/*
 * Declares a class with no properties or methods of its own.
 */
package com.talrera.module.myinfo.userdolls

class UserDollsEntity
