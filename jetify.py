#!/usr/bin/env python3
"""Points the class files of old-support-library AARs (SmartRefreshLayout 2.0.6, emoji 0.6.0) at AndroidX, as Gradle's
jetifier does: rewrites the constant pool's class names and descriptors. Usage: jetify.py DIR..."""
import os, struct, sys
MAP = [(b'android/support/v4/view/animation/', b'androidx/interpolator/view/animation/'),
       (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
       (b'android/support/v4/view/PagerAdapter', b'androidx/viewpager/widget/PagerAdapter'),
       (b'android/support/v4/view/', b'androidx/core/view/'),
       (b'android/support/v4/widget/', b'androidx/core/widget/'),
       (b'android/support/v4/content/', b'androidx/core/content/'),
       (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
       (b'android/support/v7/widget/', b'androidx/appcompat/widget/'),
       (b'android/support/v7/content/res/', b'androidx/appcompat/content/res/'),
       (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
       (b'android/support/design/widget/', b'com/google/android/material/appbar/'),
       (b'android/support/annotation/', b'androidx/annotation/')]
SIZES = {5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 3: 4, 4: 4, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4, 18: 4, 15: 3}
def fix(data):
    out, i = bytearray(data[:10]), 10
    count = struct.unpack('>H', data[8:10])[0]
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for a, b in MAP: s = s.replace(a, b)
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            i += 3 + n
        else:
            size = SIZES[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            if tag in (5, 6): k += 1
        k += 1
    return bytes(out + data[i:])
for d in sys.argv[1:]:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith('.class'):
                p = os.path.join(root, f)
                data = open(p, 'rb').read()
                if b'android/support/' in data: open(p, 'wb').write(fix(data))
