/*
 * Gives the three categories a log entry can be tagged with.
 */
package com.mellatix.auisytester

enum class LogType { OK, ERROR, INFO }
