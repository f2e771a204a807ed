/*
 * Three boolean switches, all true, shared as implicitly static final interface constants.
 */
package com.bralanor.sh.configure;

public interface Config {
    boolean debuged = true;
    boolean bugResportOpen = true;// bug日志开关
    boolean catchUncaughtException = true;// 是否捕捉程序异常
}
