package com.tf.write.filter.doc.drawing; public class InLinePictureMgr {}
