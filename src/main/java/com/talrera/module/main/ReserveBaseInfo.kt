/*
 * Declares an empty class that holds one empty nested class, ReserveInfo.
 */
package com.talrera.module.main

class ReserveBaseInfo {
    class ReserveInfo
}
