/*
 * Declares an empty DollsRecordEntity type with no members.
 */
package com.talrera.module.customerService.bean

class DollsRecordEntity
