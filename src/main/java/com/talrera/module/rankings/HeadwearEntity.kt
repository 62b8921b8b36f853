/*
 * Declares a class without any properties, methods or constructor parameters.
 */
package com.talrera.module.rankings

class HeadwearEntity
