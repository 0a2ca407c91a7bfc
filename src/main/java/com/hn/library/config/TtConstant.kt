package com.hn.library.config

/**
 * 数值采用基数计数法，由字符(A~Z,a~z)及数字(0~9)组成
 */
val digests = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
