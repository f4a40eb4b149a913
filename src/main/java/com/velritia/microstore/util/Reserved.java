package com.velritia.microstore.util;

// 空占位类
class Reserved {
}
