package com.belririx.data.repository.article
