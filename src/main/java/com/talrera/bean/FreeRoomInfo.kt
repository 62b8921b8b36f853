package com.talrera.bean

class FreeRoomInfo
