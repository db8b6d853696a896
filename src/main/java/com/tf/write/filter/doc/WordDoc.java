package com.tf.write.filter.doc; public class WordDoc {}
