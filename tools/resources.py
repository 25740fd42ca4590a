"""Runs Debian's aapt on the manifest and src/main/res, giving R.java and the resource package
that Robolectric reads, then moves the array type to id 1, where the code looks for it.

aapt v1 always gives attr type 1, so public.xml pins the array type to 2; this app defines no attr,
and trading types 1 and 2 after aapt puts share_platforms at 0x7f010000.
Usage: resources.py <build directory>
"""
import os
import re
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def swap_types(arsc):
    b = bytearray(arsc)
    pos = struct.unpack_from('<H', b, 2)[0]
    while pos < len(b):
        chunk_type, header_size, size = struct.unpack_from('<HHI', b, pos)
        if chunk_type == 0x0200:
            # The package's type-name pool: its first two string offsets name types 1 and 2.
            pool = pos + struct.unpack_from('<I', b, pos + 268)[0]
            offsets = pool + struct.unpack_from('<H', b, pool + 2)[0]
            first, second = struct.unpack_from('<II', b, offsets)
            struct.pack_into('<II', b, offsets, second, first)
            child = pos + header_size
            while child < pos + size:
                child_type, _, child_size = struct.unpack_from('<HHI', b, child)
                # Type (0x0201) and type-spec (0x0202) chunks hold their type id at byte 8.
                if child_type in (0x0201, 0x0202) and b[child + 8] in (1, 2):
                    b[child + 8] = 3 - b[child + 8]
                child += child_size
        pos += size
    return bytes(b)


def main(target):
    r_dir = os.path.join(target, 'generated-sources', 'r')
    apk = os.path.join(target, 'path.ap_')
    os.makedirs(r_dir, exist_ok=True)
    subprocess.run(['aapt', 'package', '-f', '-m', '-J', r_dir, '-M', 'src/main/AndroidManifest.xml',
                    '-S', 'src/main/res', '-I', FRAMEWORK, '-F', apk], check=True)

    with zipfile.ZipFile(apk) as old:
        entries = [(info, old.read(info)) for info in old.infolist()]
    with zipfile.ZipFile(apk, 'w') as new:
        for info, data in entries:
            if info.filename == 'resources.arsc':
                info.compress_type = zipfile.ZIP_STORED
                data = swap_types(data)
            new.writestr(info, data)

    r_java = os.path.join(r_dir, 'com', 'teltano', 'path', 'R.java')
    with open(r_java) as f:
        text = f.read()
    text = re.sub(r'0x7f0([12])', lambda m: '0x7f0' + str(3 - int(m.group(1))), text)
    with open(r_java, 'w') as f:
        f.write(text)


if __name__ == '__main__':
    main(sys.argv[1])
