/*
 * Declares Announcement as a class with no members.
 */
package com.talrera.module.dolls

class Announcement
