/*
 * Nests DataBean and AddrsBean as empty classes.
 */
package com.talrera.module.dolls.dollsorder

class AddressEntity {
    class DataBean {
        class AddrsBean
    }
}
