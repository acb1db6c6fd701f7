package com.belririx.core
