#!/usr/bin/env python3
"""Points the classes of an AAR built for the old support library at AndroidX, as the Android
Gradle plugin's Jetifier would (android.enableJetifier): rewrites the class names in each class
file's constant pool. Usage: jetify.py <classes dir>"""
import os, struct, sys

# old name prefix -> AndroidX name, most specific first
MAP = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android/support/v4/content/", b"androidx/core/content/"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]
# constant pool entry sizes after the tag byte (all but Utf8)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rename(text):
    for old, new in MAP:
        text = text.replace(old, new)
    return text


def jetify(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, i, index = bytearray(data[:10]), 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = rename(data[i + 3:i + 3 + n])
            out += b"\x01" + struct.pack(">H", len(text)) + text
            i += 3 + n
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
            index += tag in (5, 6)  # longs and doubles take two slots
        index += 1
    return bytes(out + data[i:])


for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        path = os.path.join(root, name)
        if name.endswith(".class"):
            data = open(path, "rb").read()
            if b"android/support/" in data:
                open(path, "wb").write(jetify(data))
