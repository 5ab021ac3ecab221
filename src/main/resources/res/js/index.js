// Each line requires one file or folder of this folder
