/*
 * Declares an empty class with no properties, methods or constructor parameters.
 */
package com.talrera.module.order

class OrderListBean
