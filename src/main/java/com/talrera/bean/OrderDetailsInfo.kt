/*
 * An empty class whose only member is an empty nested class, Data.
 */
package com.talrera.bean

class OrderDetailsInfo {
    class Data
}
