/*
 * Declares SwitchInfo, a class with no fields or methods.
 */
package com.talrera.module.appeal

class SwitchInfo
