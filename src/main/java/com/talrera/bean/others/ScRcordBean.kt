package com.talrera.bean.others

class ScRcordBean
