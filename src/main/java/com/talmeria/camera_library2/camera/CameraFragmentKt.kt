package com.talmeria.camera_library2.camera
